/*
 * Holds one parsed search response as plain public-field objects, with no logic of their own. Five
 * WindBean fields group ranked hits by category, and corplist carries company records.
 * WeldaTecDataHelper.getKeyData reads only stock, index_number, fund, bound, economy and corplist,
 * and from them only the first title, sitename and windcode of each hit and three company fields.
 * Every nested class implements IData, like the outer one.
 */
package com.selmetix.lib.active.weldatec.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class WeldaTecSearchData implements IData {
    public WindBean bound;
    public WindBean economy;
    public WindBean fund;
    public WindBean index_number;
    public WindBean stock;
    /**
     * getKeyData does not read this list.
     */
    public List<WindBean> expends;
    public List<CorplistBean> corplist;

    /**
     * One company record. getKeyData reads only corp_name, sitename and windcode from it, and does
     * not null-check them.
     */
    public static class CorplistBean implements IData {
        public Object corporation_tags;
        public String stockholder;
        public int distance;
        public String stock_exchange;
        public String corp_name;
        public String brand_name;
        public String listing_status;
        public String tel;
        public String status_after;
        public String location;
        public String windcode;
        public String listing_status_date;
        public String capital_unit;
        public String corp_members;
        public Object gov_support;
        public String oper_period_begin;
        public String corp_type;
        public Object debt;
        public String area_code;
        public String sitename;
        public String register_capital;
        public String accept_date;
        public Object ipo;
        public String corp_old_id;
        public String stockcode;
        public Object on_list;
        public String oper_period_end;
        public int bondCount;
        public String corp_id;
        public String artificial_person_name;
        public String logo;
        public String artificial_person_id;
        public String establish_date;
        public String corp_name_old;
        public boolean is_listed;
        public Object merger;
        public String corp_short_name;
        public String region;
        public String corp_name_highlight;
        public boolean is_mycustomer;
        public String data_from;
        public String biz_reg_no;
        public String credit_code;
        public String city;
        public String status_before;
        public String artificial_person;
        public String industry_gb1;
        public String register_address;
        public String industry_gb2;
        public String corp_tags;
        public String financing_rotation;
        public String industry_name;
        public String listing_date;
        public boolean is_mymonitor;
        public HighlightBeanX highlight;
        public String logo_v;
        public String business_license;
        public String org_code;
        public String business_scope;
        public Object perpare_ipo;

        public static class HighlightBeanX implements IData {
            public String stockname;
        }
    }

    /**
     * One category block. max_score is not read here, and hits is walked in list order, so the
     * order in the response decides which 5 hits per category getKeyData keeps.
     */
    public static class WindBean implements IData {
        public double max_score;
        public List<HitsBean> hits;

        /**
         * One ranked hit. Only _source is used to build a display row, and getDataModel returns
         * null when it is missing.
         */
        public static class HitsBean implements IData {
            public String _index;
            public String _type;
            public String _id;
            public double _score;
            public int _version;
            public SourceBean _source;
            public HighlightBean highlight;


            /**
             * The text fields are lists. getDataModel uses only element 0 of title, sitename and
             * windcode, and needs title and sitename to be non-empty; an empty or null windcode
             * becomes "".
             */
            public static class SourceBean implements IData {
                public List<String> content;
                public List<String> windcode;
                public List<String> sitename;
                public List<String> title;
                public List<String> keyword;
                public Object alias;
                public String areacode;
                public List<String> tagcode;
            }
            /**
             * Carries highlighted title text. getDataModel reads the plain title from _source
             * instead.
             */
            public static class HighlightBean implements IData {
                public List<String> title;
            }
        }
    }

}
