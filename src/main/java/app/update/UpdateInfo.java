/*
 * Holds the update settings parsed from the server configuration by UpdateChecker.
 */
package app.update;

public class UpdateInfo {
    public String checkUpdate;
    public String versionName;
    public String packageName;
    public int dialogType;
}
