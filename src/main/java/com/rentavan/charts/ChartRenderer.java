package com.rentavan.charts;

import android.opengl.GLSurfaceView;

/**
 * A renderer usable with both surface and texture views.
 */
public interface ChartRenderer extends
        GLSurfaceView.Renderer, GLTextureView.Renderer {}
