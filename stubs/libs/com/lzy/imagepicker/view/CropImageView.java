// Stand-in for the lzy image picker library: only the crop frame style the app sets.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
