/* Stand-in for Umeng update (no registry serves it): what a check tells about the new version. */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
    public String target_size;
}
