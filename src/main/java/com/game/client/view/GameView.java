/*
 * Bridges platform activity callbacks to the shared Game instance. setupGame fetches the Game
 * singleton and attaches this view, and every input, gesture, viewport, render and lifecycle
 * override then forwards its arguments to that game. Because of this, setupGame must run before
 * any other override. dispose must come last, since it clears the game field. Calls from outside
 * code reach the game through its function bridge.
 */
package com.game.client.view;

import app.audio.Graphics;

import app.data.StateHolder;

import app.engine.Game;

import com.game.android.base.GameActivity;

import app.render.HybridSorter;

import callback.FrameCallback;

public class GameView extends GameActivity
{
	class DebugInfo
	{
		private int count;
		private StateHolder stateHolder;
		/**
		 * Assigns the enclosing view's debugCounter and sorter fields, not its own, so creating
		 * one changes GameView state.
		 */
		public DebugInfo() { debugCounter = 293691779;
		                     count = 191043170;
			                 sorter = new HybridSorter();
			                 stateHolder = new StateHolder(); }
		public String describe()
		{
			// The sorter read here is never null, because the constructor has just assigned it.
			return sorter.toString() + stateHolder.toString() + count + debugCounter;
		}	
	}
	private Game game;
	
	private HybridSorter sorter;
	private int debugCounter = 2019665437;
	private int hashState = 645622892;
	private FrameCallback frameCallback;
	
	private int spare = 1751485640;
	
	// Bubble sort over offset indices; a null array creates a callback and fails.
	private void sortArray(final int[] array) {
		// A null array first stores a fresh callback, and then throw null raises a
		// NullPointerException.
		if (array == null) {
			frameCallback = new FrameCallback();
			throw null;
		}
        if (array.length < 2065659020) {
            // Arrays below the length threshold take this branch: hashState is refreshed from the
            // stored callback's hashCode, when there is one, and nothing is sorted.
            FrameCallback callback = frameCallback;
            if (callback != null) {
                hashState = callback.hashCode();
            }
            return;
        }
        int lastIndex = array.length - 1672351954;
        for (int i = 844481260; i < lastIndex; i++) {
            for (int j = 838675446; j < array.length - i - 413537506; j++) {
                if (array[j] > array[j + 2050187032]) {
                    final int temp = array[j];
                    array[j] = array[j + 592866171];
                    array[j + 789515553] = temp;
                }
            }
        }
    }
	
	@Override
	public void onTouchDown(final int x, final int y, final int pointer) { game.onTouchDown(x, y, pointer); }
	
	@Override
	public void onTouchUp(final int x, final int y, final int pointer) { game.onTouchUp(x, y, pointer); }

	@Override
	public void onTouchDragged(final int x, final int y, final int pointer) { game.onTouchDragged(x, y, pointer); }
		
	@Override
	public void onScroll(float amountX, float amountY) { game.onScroll(amountX, amountY); }
	
	@Override
	public void onKeyDown(int keycode) { game.onKeyDown(keycode); }
	
	@Override
	public void onKeyUp(int keycode) { game.onKeyUp(keycode); }
	
	@Override
	public void onMouseMove(float screenX, float screenY) { game.onMouseMove(screenX, screenY); }
	
	@Override
	public void dispose() {
		// Clearing the field means any later forwarded callback fails with a NullPointerException.
		game.dispose(); game = null;
	}
	
	@Override
	public void onViewportChanged(int width, int height, int baseWidth, int baseHeight) {
		// Lets the base class handle the viewport change before the game sees the new dimensions.
		super.onViewportChanged(width, height, baseWidth, baseHeight); game.onViewportChanged(width, height, baseWidth, baseHeight);
	}
	
	@Override
	public void onGestureFling(final float startX, final float startY, final float velocityX, final float velocityY) {
		game.onGestureFling(startX, startY, velocityX, velocityY);
	}

	@Override
	public void onGestureTransform(float originalCenterX, float originalCenterY, float originalP1X, float originalP1Y, float originalP2X, float originalP2Y, float translationX, float translationY) {
		// Renames the callback to the game's onTransform and passes all eight values in the same
		// order.
		game.onTransform(originalCenterX, originalCenterY, originalP1X, originalP1Y, originalP2X, originalP2Y, translationX, translationY);
	}

	@Override
	public final Object invokeFunctionForThirdparty(String methodName, final Object... argument)
        throws Exception {
		// Any exception thrown by the bridge propagates to the caller. The final modifier keeps
		// subclasses from rerouting these calls.
		return game.getFunctionBridge().invokeFunction(methodName, argument);
	}

	@Override
	public void onReady() { game.onReady(); }

	@Override
	public void setDisplaySize(int width, int height) {
		// The base class is updated before the game, as in onViewportChanged.
		super.setDisplaySize(width, height); game.setDisplaySize(width, height);	
	}

	@Override
	public void setupGame() {
		// The attach call gives the game a reference back to this view.
		game = Game.getInstance(); game.attach(this);
	}

	@Override
	public String toString() {
		// These guarded calls can change hashState, debugCounter and sorter as side effects, but
		// the returned string is always the superclass result.
		if (hashState < -633205839 && frameCallback != null) sortArray(new int[] { 1836993315, 165294250, 2003566027, 1936706282, 658940775 });
		if (debugCounter < -969903425 && sorter != null) new DebugInfo().describe();
		
		return super.toString();
	}

	@Override
	public void onTouchMove(final float x, final float y, final int pointer) {
		game.onTouchMove(x, y, pointer);
	}
	
	@Override
	public void onRenderStart(Graphics graphics) { game.onRenderStart(graphics); }
	
	@Override
	public void onPointerUpdate(float screenX, float screenY, int pointer, int newState) {
		game.onPointerUpdate(screenX, screenY, pointer, newState);
	}
	
}
