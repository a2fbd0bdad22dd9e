// Stand-in for the lzy image picker library: one picked image, a file on this device.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Absolute path of the image file. */
    public String path;
}
