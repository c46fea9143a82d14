/*
 * Thirteen named options with Default first; each constant's ordinal follows its position here.
 */
package app.banner.transform;

public enum PageTransformerType {
    Default,
    Alpha,
    Rotate,
    Cube,
    Flip,
    Accordion,
    ZoomFade,
    Fade,
    ZoomCenter,
    ZoomStack,
    Stack,
    Depth,
    Zoom
}
