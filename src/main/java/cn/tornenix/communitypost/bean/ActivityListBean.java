/*
 * Holds one row of an activity list: id, title, counter, numeric Type, link and a raw Options
 * value. Type drives both getTypeStr, which maps values 1 to 4 to a bracketed label and any other
 * value to "", and getItemType, which puts types 1 and 2 in layout 0 and all others in layout 1.
 * getLists parses Options into Bean items with Gson on demand and caches them in list.
 */
package cn.tornenix.communitypost.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ActivityListBean implements MultiItemEntity {

    private String Id;
    private String Title;
    private int Number;
    private int Type;
    private String Url;
    private boolean isGet = false;
    /**
     * Typed as Object. getLists turns it into text with +"" and needs that text to parse as a JSON
     * array.
     */
    private Object Options;

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public Object getOptions() {
        return Options;
    }

    public void setOptions(Object Options) {
        this.Options = Options;
    }

    public String getTypeStr() {
        String typeStr = "";
        switch (getType()){
            case 1:
                typeStr = "【有奖征集】";
                break;
            case 2:
                typeStr = "【问卷调查】";
                break;
            case 3:
                typeStr = "【投票】";
                break;
            case 4:
                typeStr = "【评选】";
                break;
        }
        return typeStr;
    }
    /**
     * Cache filled by getLists. It starts empty and nothing here clears it, so once it holds
     * items, a later setOptions does not change what getLists returns.
     */
    private List<Bean> list = new ArrayList<>();
    @Override
    public int getItemType() {
        // Example: Type 2 gives 0, Type 3 gives 1, and an unset Type of 0 also gives 1.
        return getType() == 1 || getType() ==2 ?0:1;
    }
    /* 首次调用时把 Options 解析为 Bean 列表 */
    public List<Bean> getLists() {
        // The check is for an empty cache, so if Options is an empty JSON array, the text is
        // parsed again on every call. getAsJsonArray throws IllegalStateException when the text is
        // not an array.
        if (getOptions() != null && list.size() <=0){
            JsonParser jsonParser = new JsonParser();
            JsonArray jsonArray = jsonParser.parse(getOptions()+"").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                Bean model = new GsonBuilder().serializeNulls().create().fromJson(jsonArray.get(i),Bean.class);
                list.add(model);
            }
            return list;
        }
        return list;
    }
    public static class Bean{
        private String Name;
        private String Url;

        public String getName() {
            // Name and Url read back as "" when null, so items parsed from JSON objects that lack
            // those keys still give strings.
            return Name ==null?"":Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getUrl() {
            return Url ==null?"":Url;
        }

        public void setUrl(String url) {
            Url = url;
        }
    }
}
