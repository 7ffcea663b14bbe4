/*
 * Mutable holder for a single public name string.
 */
package app.ads;

public class AppInfo {

    public String name;

}
