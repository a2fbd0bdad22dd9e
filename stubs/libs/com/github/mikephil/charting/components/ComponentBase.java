// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. Not a
// renderer: chart views that take and keep the data, axes, legend and formatters they are given.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
