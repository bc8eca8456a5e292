/*
 * Holds a home feed entry for a multi-type list adapter in a smaller form, with no image size or
 * comment count fields. The author fields AccountId, HeadImage, NickName and Location are typed
 * Object and returned as stored, with no null mapping. getItemType looks only at FilesType and the
 * size of the comma-split FileUrl list from getImages, so it picks among layouts 0, 1 and 2.
 * getMark(TextView) shows or hides a label view from Mark in the same way as the fuller home feed
 * holder.
 */
package cn.tornenix.communitypost.bean;

import android.view.View;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTab1Bean2 implements MultiItemEntity {
    private int num=0;
    private int h=0;
    private int mtype=0;

    private int PointTotal=0;
    private String Title;
    private String CataLogName;
    private String CataLogId;
    private String LinkUrl;

    private boolean isGet=false;

    private String Mark;

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
    public String getLinkUrl() {
        return LinkUrl==null?"":LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getCataLogName() {
        return CataLogName==null?"":CataLogName;
    }

    public void setCataLogName(String cataLogName) {
        CataLogName = cataLogName;
    }

    public String getCataLogId() {
        return CataLogId==null?"":CataLogId;
    }

    public void setCataLogId(String cataLogId) {
        CataLogId = cataLogId;
    }

    private String Id;

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }


    public String getId() {
        return Id==null?"":Id;
    }

    public void setId(String id) {
        Id = id;
    }



    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getCreateTime() {
        return CreateTime==null?"":CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getFromId() {
        return FromId==null?"":FromId;
    }

    public void setFromId(String fromId) {
        FromId = fromId;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFileUrl() {
        return FileUrl==null?"":FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPreviewImage() {
        return PreviewImage==null?"":PreviewImage;
    }

    public void setPreviewImage(String previewImage) {
        PreviewImage = previewImage;
    }

    public int getFileTotal() {
        return FileTotal;
    }

    public void setFileTotal(int fileTotal) {
        FileTotal = fileTotal;
    }

    public int getFilesType() {
        return FilesType;
    }

    public void setFilesType(int filesType) {
        FilesType = filesType;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    private int Type;
    /**
     * FilesType is an int here, so getItemType compares it with == rather than with a string
     * compare.
     */
    private int FilesType;
    private String FromId;

    private String CreateTime;


    private String Content;

    private String FileUrl;

    private String PreviewImage;

    private int FileTotal;



    private String PublishTime;



    /**
     * Author fields are typed Object, so they hold whatever value is assigned. Callers must cast
     * or convert them, and the getters can return null.
     */
    private Object AccountId;

    public Object getAccountId() {
        return AccountId;
    }

    public void setAccountId(Object accountId) {
        AccountId = accountId;
    }

    public Object getHeadImage() {

        return HeadImage;
    }

    public void setHeadImage(Object headImage) {
        HeadImage = headImage;
    }

    public Object getNickName() {
        return NickName;
    }

    public void setNickName(Object nickName) {
        NickName = nickName;
    }

    public Object getLocation() {
        return Location;
    }

    public void setLocation(Object location) {
        Location = location;
    }

    private Object HeadImage;

    private Object NickName;

    private Object  Location;


    public String getMark() {
        return Mark==null?"":Mark;
    }
    /**
     * Returns whether the label is shown. An empty or null Mark hides the view with GONE and
     * returns false. Otherwise the view becomes VISIBLE with the label as text and gets a
     * background from bi, bj or bk by exact match, falling back to bi for any other label.
     */
    public boolean getMark(TextView iv) {
        if (getMark().length()==0){
            iv.setVisibility(View.GONE);
            return false;
        }
        iv.setVisibility(View.VISIBLE);
        iv.setText(getMark());
        if ("图集".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bi);
        }else if ("热点".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bj);
        }else if ("视频".equals(getMark())){
            iv.setBackgroundResource(R.drawable.bk);
        }else {
            iv.setBackgroundResource(R.drawable.bi);
        }

        return true;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public List<String> getImages(){
        // getFileUrl maps null to "", and split then returns one empty entry, so an entry with no
        // files still yields a list of size 1. "a.jpg,b.jpg" gives two entries, and a trailing
        // comma adds nothing.
        String[] split = getFileUrl().split(",");
        List<String> list=new ArrayList<>();
        if (split!=null){
        for (String s:split) {
            list.add(s);
        }
        }else {
            list.add("");
        }

        return list;
    }

    @Override
    public int getItemType() {
        // Files type 2 selects the video layout before the image count is looked at.
        if (FilesType==2)return 2;
        // One entry, which includes a null or empty FileUrl, gives 1, and two or more give 0. For
        // example, "a.jpg" gives 1 and "a.jpg,b.jpg" gives 0.
        return  getImages().size() == 1?1:0;
    }


}
