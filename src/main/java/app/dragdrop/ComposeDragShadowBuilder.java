/*
 * Produces a drag shadow drawn by a callback. onDrawShadow wraps the platform canvas and puts it,
 * with the stored density, left-to-right direction and size, into a new DrawContext's parameters
 * for one drawScope call. onProvideShadowMetrics sizes the shadow from the same packed size and
 * puts the touch point at its centre.
 */
package app.dragdrop;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import functions.OneArgFunction;

import unit.Density;
import unit.LayoutDirection;
import unit.TextMeasurer;

import geometry.Offset;

import graphics.CanvasHolder;
import graphics.CanvasWrapper;
import graphics.DrawCanvas;

import drawscope.DrawContext;
import drawscope.DrawParameters;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
  public final Density density;
  /**
   * Width and height packed in one long, read back through Offset.getWidth and Offset.getHeight.
   */
  public final long size;
  public final OneArgFunction drawScope;

  public ComposeDragShadowBuilder(Density density, long size, OneArgFunction drawScope) {
    this.density = density;
    this.size = size;
    this.drawScope = drawScope;
  }

  // Temporarily points the draw parameters at the shadow canvas, draws, then restores them.
  @Override
  public final void onDrawShadow(Canvas canvas) {
    DrawContext emptyDrawContext = new DrawContext();
    LayoutDirection layoutDirection = LayoutDirection.Ltr;
    Canvas emptyCanvas = CanvasHolder.emptyCanvas;
    CanvasWrapper canvasWrapper = new CanvasWrapper();
    canvasWrapper.canvas = canvas;
    DrawParameters drawParams = emptyDrawContext.drawParameters;
    TextMeasurer textMeasurer = drawParams.density;
    LayoutDirection layoutDirection2 = drawParams.layoutDirection;
    DrawCanvas drawCanvas = drawParams.canvas;
    long previousSize = drawParams.size;
    drawParams.density = this.density;
    drawParams.layoutDirection = layoutDirection;
    drawParams.canvas = canvasWrapper;
    drawParams.size = this.size;
    // The save and restore pair keeps any transform or clip that drawScope leaves on the canvas
    // from outliving this call.
    canvasWrapper.save();
    this.drawScope.invoke(emptyDrawContext);
    canvasWrapper.restore();
    drawParams.density = textMeasurer;
    drawParams.layoutDirection = layoutDirection2;
    drawParams.canvas = drawCanvas;
    drawParams.size = previousSize;
  }

  /**
   * The float size goes through toDp and then roundToPx, giving a whole-pixel width and height for
   * the shadow.
   */
  @Override
  public final void onProvideShadowMetrics(Point point, Point point2) {
    long shadowSize = this.size;
    float width = Offset.getWidth(shadowSize);
    Density density = this.density;
    point.set(density.roundToPx(density.toDp(width)), density.roundToPx(density.toDp(Offset.getHeight(shadowSize))));
    // The touch point uses integer division, so a 201 by 100 pixel shadow touches at (100, 50).
    point2.set(point.x / 2, point.y / 2);
  }
}
