/*
 * Holds one micro page node's tracking fields, filled through its Builder and turned into a
 * JSONObject of Sensors properties by toProperties. The Builder writes straight into the single
 * bean that build hands back. convertExposureBean derives the link and content from the node
 * itself.
 */
package com.dorrotor.base_lib.exposure.bean;

import com.dorrotor.base_lib.micropage.IMicroNodeBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a micro page node reports when it is seen or tapped: the page, the component and the
 * node's place in it, and the node's content and link.
 */
public class MicroPageExposureBean {
    /**
     * Field names match, one to one, the property keys toProperties writes.
     */
    private String micro_page_name;
    private String micro_page_id;
    /**
     * Primitive ints default to 0 and are always sent; the two Integer fields stay null until set
     * and are then left out.
     */
    private int micro_cindex;
    private Integer micro_cindex_background;
    private String component_name;
    private String micro_component_type;
    private int micro_component_sindex;
    private Integer micro_component_secondSindex;
    private String exposure_content;
    private String exposure_content_link;
    /**
     * Marked transient, so Java serialization skips it; toProperties does not include it either.
     */
    private transient IMicroNodeBean microNodeBean;

    public IMicroNodeBean getMicroNodeBean() {
        return microNodeBean;
    }

    public String getExposure_content() {
        return exposure_content;
    }

    public void setExposure_content(String exposure_content) {
        this.exposure_content = exposure_content;
    }

    /** The Sensors event properties; unset values are left out. */
    public JSONObject toProperties() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null string field is left out
            // just like the putOpt fields.
            json.put("micro_page_name", micro_page_name);
            json.put("micro_page_id", micro_page_id);
            json.put("micro_cindex", micro_cindex);
            json.putOpt("micro_cindex_background", micro_cindex_background);
            json.put("component_name", component_name);
            json.put("micro_component_type", micro_component_type);
            json.put("micro_component_sindex", micro_component_sindex);
            json.putOpt("micro_component_secondSindex", micro_component_secondSindex);
            json.put("exposure_content", exposure_content);
            json.put("exposure_content_link", exposure_content_link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static class Builder {
        /**
         * build returns this same instance, so setters called after build, or reuse of the
         * builder, change beans already built.
         */
        private final MicroPageExposureBean bean = new MicroPageExposureBean();

        public Builder setMicro_page_name(String name) {
            bean.micro_page_name = name;
            return this;
        }

        public Builder setMicro_page_id(String id) {
            bean.micro_page_id = id;
            return this;
        }

        public Builder setMicro_cindex(int cIndex) {
            bean.micro_cindex = cIndex;
            return this;
        }

        public Builder setMicro_cindex_background(Integer floorIndex) {
            bean.micro_cindex_background = floorIndex;
            return this;
        }

        public Builder setComponent_name(String name) {
            bean.component_name = name;
            return this;
        }

        public Builder setMicro_component_type(String type) {
            bean.micro_component_type = type;
            return this;
        }

        public Builder setMicro_component_sindex(int sIndex) {
            bean.micro_component_sindex = sIndex;
            return this;
        }

        /**
         * The int is boxed here; until this is called the field stays null and the key is omitted.
         */
        public Builder setMicro_component_secondSindex(int secondSindex) {
            bean.micro_component_secondSindex = secondSindex;
            return this;
        }

        public Builder setExposure_content(String content) {
            bean.exposure_content = content;
            return this;
        }

        public Builder setExposure_content_link(String link) {
            bean.exposure_content_link = link;
            return this;
        }

        /** Takes the node, its link and, for goods, its name (for a converted node, its title) as the content. */
        public Builder convertExposureBean(IMicroNodeBean node) {
            // Stored even when null, which clears a node set earlier; the other fields then keep
            // their values.
            bean.microNodeBean = node;
            if (node != null) {
                // This overwrites any link set before; for node types other than the two below,
                // the content keeps its earlier value. Setters called afterwards override what
                // this derives.
                bean.exposure_content_link = node.buildUrl();
                if (node instanceof MicroGoodsBean) {
                    MicroGoodsBean goods = (MicroGoodsBean) node;
                    // title1 wins whenever it is non-null, even if empty; name is used only when
                    // title1 is null.
                    bean.exposure_content = goods.getTitle1() != null ? goods.getTitle1() : goods.getName();
                } else if (node instanceof com.dorrotor.base_lib.micropage.MicroConvertExBean) {
                    bean.exposure_content = ((com.dorrotor.base_lib.micropage.MicroConvertExBean) node).getTitle();
                }
            }
            return this;
        }

        public MicroPageExposureBean build() {
            return bean;
        }
    }
}
