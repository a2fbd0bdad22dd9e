/*
 * Marker type with no members, implemented by both JSON response classes.
 */
package com.app.net;

public interface IResponseData {
}
