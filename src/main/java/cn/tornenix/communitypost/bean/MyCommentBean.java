/*
 * Holds one comment record together with data about the item it belongs to: ids, author fields,
 * content, flags, like count, file fields and a FromTitle. getTyoeStr turns the numeric Type into
 * a bracketed label for display, and getNickName and getFromTitle return "" for null. ParentId,
 * FileUrl, AttachmentKey and PreviewImage are typed Object, so whatever value is set is returned
 * unchanged and callers must cast or convert it themselves.
 */
package cn.tornenix.communitypost.bean;

public class MyCommentBean {

    private String Id;
    private String FromId;
    private String AccountId;
    private String Name;
    private String CreateTime;
    private String Content;
    private boolean IsShielding;
    /**
     * Typed Object rather than String, so callers cannot rely on a particular type here; the same
     * holds for FileUrl, AttachmentKey and PreviewImage.
     */
    private Object ParentId;
    private int Type;
    private boolean IsBest;
    private int PointTotal;
    private String NickName;
    private String HeadImage;
    private int FilesType;
    private int FileTotal;
    private Object FileUrl;
    private Object AttachmentKey;
    private Object PreviewImage;
    private int Status;
    private String FromTitle;
    /**
     * Starts false; nothing here changes it except setGet.
     */
    private boolean isGet = false;

    public String getFromTitle() {
        return FromTitle == null ? "" : FromTitle;
    }

    public void setFromTitle(String fromTitle) {
        FromTitle = fromTitle;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    //获取类型
    public String getTyoeStr() {
        // This "" is always overwritten, since every path through the switch, default included,
        // assigns typeStr.
        String typeStr = "";
        // Types 1–4 and 6–8 each have their own label. Type 5, 0, negative values and anything
        // above 8 fall to the default label, so a new type needs its own case here to get a
        // distinct label.
        switch (getType()) {
            case 1:
                typeStr = "【资讯信息】";
                break;
            case 2:
                typeStr = "【社区信息】";
                break;
            case 3:
                typeStr = "【求助信息】";
                break;
            case 4:
                typeStr = "【活动征集作品】";
                break;
            case 6:
                typeStr = "【问卷调查7】";
                break;
            case 7:
                typeStr = "【活动投票8】";
                break;
            case 8:
                typeStr = "【活动评选】";
                break;
            // Example: Type 5 has no case, so it returns this label, the same as Type 0.
            default:
                typeStr = "【其他信息】";
                break;
        }
        return typeStr;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFromId() {
        return FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public boolean isIsShielding() {
        return IsShielding;
    }

    public void setIsShielding(boolean isShielding) {
        IsShielding = isShielding;
    }

    public Object getParentId() {
        return ParentId;
    }

    public void setParentId(Object parentId) {
        ParentId = parentId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isIsBest() {
        return IsBest;
    }

    public void setIsBest(boolean isBest) {
        IsBest = isBest;
    }

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }

    /**
     * Returns "" for null; getName and getHeadImage return the stored value, which may be null.
     */
    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int fileTotal) {
        FileTotal = fileTotal;
    }

    /**
     * Returns the stored Object as is; nothing here splits it into a list, unlike
     * HomeTab3Bean.getImages.
     */
    public Object getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(Object fileUrl) {
        FileUrl = fileUrl;
    }

    public Object getAttachmentKey() {
        return AttachmentKey;
    }

    public void setAttachmentKey(Object attachmentKey) {
        AttachmentKey = attachmentKey;
    }

    public Object getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(Object previewImage) {
        PreviewImage = previewImage;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
