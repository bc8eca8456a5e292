/*
 * Id and name of a help category; both getters return an empty string in place of null.
 */
package cn.tornenix.communitypost.bean;

public class HelpTypeBean {
    private String Id;
    private String Name;

    public String getId() {
        return Id==null?"":Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name==null?"":Name;
    }

    public void setName(String name) {
        this.Name = name;
    }


}
