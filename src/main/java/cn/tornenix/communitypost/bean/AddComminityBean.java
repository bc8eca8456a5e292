/*
 * Holds an id and name pair with plain accessors. Both values are returned exactly as set,
 * including null.
 */
package cn.tornenix.communitypost.bean;

public class AddComminityBean {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
