/*
 * Holds a points summary: a head image, total and today's counts, and a list of rule groups. Each
 * group is a RuleTypeBean holding a type name and a list of RuleItemBean entries. The two list
 * getters create and store an empty list when the field is null, and getTypeName and getTitleType
 * fall back to "". The nested data can therefore be walked without null checks on those members,
 * while Title and Remark are returned as stored.
 */
package cn.tornenix.communitypost.bean;

import java.util.ArrayList;
import java.util.List;

public class IntegralBean {

    private String HeadImgurl;
    private int Total;
    private int ToDayTotal;
    private List<RuleTypeBean> RuleType;

    public String getHeadImgurl() {
        return HeadImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        HeadImgurl = headImgurl;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getToDayTotal() {
        return ToDayTotal;
    }

    public void setToDayTotal(int toDayTotal) {
        ToDayTotal = toDayTotal;
    }

    /**
     * The empty list is stored in the field, so items a caller adds stay with this object and
     * later calls return the same list.
     */
    public List<RuleTypeBean> getRuleType() {
        if (RuleType == null)
            RuleType = new ArrayList<>();
        return RuleType;
    }

    public void setRuleType(List<RuleTypeBean> ruleType) {
        RuleType = ruleType;
    }

    public static class RuleTypeBean {
        /**
         * TypeName : APP积分规则
         * RuleItem : [{"Title":"每日签到","Remark":"","Number":2,"TitleType":"签到"},{"Title":"每日发帖(首次)","Remark":"","Number":2,"TitleType":"发帖"},{"Title":"评论(首次)","Remark":"","Number":2,"TitleType":"评论"},{"Title":"填写问卷调查","Remark":"","Number":5,"TitleType":"问卷"}]
         */

        private String TypeName;
        private List<RuleItemBean> RuleItem;

        public String getTypeName() {
            return TypeName == null ? "" : TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public List<RuleItemBean> getRuleItem() {
            if (RuleItem == null)
                RuleItem = new ArrayList<>();
            return RuleItem;
        }

        public void setRuleItem(List<RuleItemBean> ruleItem) {
            RuleItem = ruleItem;
        }

        public static class RuleItemBean {
            /**
             * Title : 每日签到
             * Remark :
             * Number : 2
             * TitleType : 签到
             */

            private String Title;
            private String Remark;
            private int Number;
            private String TitleType;
            /**
             * Starts false; it is not among the sample keys above and is changed through setBom.
             */
            private boolean isBom;

            public boolean isBom() {
                return isBom;
            }

            public void setBom(boolean bom) {
                isBom = bom;
            }

            /**
             * Returns "" for null; getTitle and getRemark have no such fallback.
             */
            public String getTitleType() {
                return TitleType == null ? "" : TitleType;
            }

            public void setTitleType(String titleType) {
                TitleType = titleType;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public int getNumber() {
                return Number;
            }

            public void setNumber(int number) {
                Number = number;
            }
        }
    }
}
