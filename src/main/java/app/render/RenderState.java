package app.render;

/**
 * Declares an empty class; its instances carry no fields or behaviour.
 */
public class RenderState {
}
