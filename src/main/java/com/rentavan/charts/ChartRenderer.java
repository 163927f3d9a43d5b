package com.rentavan.charts;

/**
 * A renderer usable with both surface and texture views.
 */
public interface ChartRenderer extends
        GLSurfaceView.Renderer, GLTextureView.Renderer {}
