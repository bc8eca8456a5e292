/*
 * Holds one app version record as plain fields with getters and setters. The only logic is in
 * getUpdateDescription, which returns a fixed prompt string when no description is set.
 */
package cn.tornenix.communitypost.bean;

/*
 * 版本更新
 */
public class AppUpdataBean {
    private String Id;//": 版本id,
    private String VersionName;//": 版本名称,
    private String VersionCode;//": 版本号码,
    private String UpdateDescription;//": 更新描述,
    /**
     * ForcedUpdate is a primitive boolean, so it reads false when never set.
     */
    private boolean ForcedUpdate;//": 强制更新,
    private String FileUrl;//": 更新安装包地址,
    /**
     * Status is an int and reads 0 when unset, as Type does below.
     */
    private int Status;//": 状态;
    private String CreateTime;
    private String AttachmentKey;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getUpdateDescription() {
        // Only null is replaced by the fixed prompt. An empty string is returned as is, so a blank
        // description stays blank.
        return UpdateDescription==null?"发现新的更新，是否更新？":UpdateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        UpdateDescription = updateDescription;
    }

    public boolean isForcedUpdate() {
        return ForcedUpdate;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        ForcedUpdate = forcedUpdate;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAttachmentKey() {
        return AttachmentKey;
    }

    public void setAttachmentKey(String attachmentKey) {
        AttachmentKey = attachmentKey;
    }

    /**
     * Type is declared after the accessors but is an ordinary field like the others, with a
     * default of 0.
     */
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

}
