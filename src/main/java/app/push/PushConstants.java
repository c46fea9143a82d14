/*
 * An empty class. The push type codes are defined in PushManager instead.
 */
package app.push;

public class PushConstants {
}
