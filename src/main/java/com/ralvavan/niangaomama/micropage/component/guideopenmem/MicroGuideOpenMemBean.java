/*
 * Holds the data for the membership component: scrolling texts, a banner image and its link, and
 * the full goods list. getRandom builds up to three picks from the list on first use and caches
 * them, so repeated binds show the same goods.
 */
package com.ralvavan.niangaomama.micropage.component.guideopenmem;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MicroGuideOpenMemBean extends BaseMicroComponentBean {

    private List<String> scrollingTexts;  //滚动数据

    public List<String> getScrollingTexts() {
        return scrollingTexts;
    }

    public void setScrollingTexts(List<String> scrollingTexts) {
        this.scrollingTexts = scrollingTexts;
    }

    //头部图片
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private String imageLink;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    private List<MicroGuideOpenMemItemBean> list;

    public List<MicroGuideOpenMemItemBean> getList() {
        return list;
    }

    public void setList(List<MicroGuideOpenMemItemBean> list) {
        this.list = list;
    }

    /**
     * Stays null until the first getRandom call. An empty result is built again on every call,
     * because the empty check triggers a rebuild; setList does not clear it, so changing the list
     * after the first pick keeps the old picks.
     */
    private List<MicroGuideOpenMemItemBean> listRandoms;  //随机选取的商品

    /**
     * A negative index is treated as 0; an index at or past the number of picks, or any failure,
     * gives null.
     */
    public MicroGuideOpenMemItemBean getRandom(int index){
        if(index<0){
            index=0;
        }

        try {
            if(CollectionUtils.isEmpty(listRandoms)){
                listRandoms= initListRandoms();
            }
            if(!CollectionUtils.isEmpty(listRandoms)){
                if(index>=listRandoms.size()){
                    return null;
                }else{
                    return listRandoms.get(index);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty list gives an empty list; three or fewer items are copied in order. With more
     * than three, three distinct indices are drawn by swapping each chosen slot with the last live
     * one, then sorted so the picks keep list order. E.g. len 5 with draws 1, 3, 0: idx[0]=1 and
     * slot 1 becomes 4; idx[1]=3; idx[2]=0; sorted to [0,1,3].
     */
    private List<MicroGuideOpenMemItemBean> initListRandoms(){
        List<MicroGuideOpenMemItemBean> tempList=new ArrayList<>();
        if(CollectionUtils.isEmpty(list)){
            return tempList;
        }

        int len=CollectionUtils.size(list);
        if(len>3){
            try {
                int tempData[]=new int[len];
                for(int i=0;i<tempData.length;i++){
                    tempData[i]=i;
                }

                int idx[] = new int[3];
                for (int i = 0; i < idx.length; i++) {
                    // Math.random() is in [0,1), so tempIdx stays within 0..len-1 as len shrinks.
                    int tempIdx = (int) (Math.random() * len);    //得到范围内的随机下标
                    idx[i] = tempData[tempIdx];   //纪录该随机值
                    tempData[tempIdx] = tempData[len - 1];  //把tmpIdx对应的值替换为数组最后一位的值
                    --len;        //随机范围递减
                }
                Arrays.sort(idx);

                for(int i:idx){
                    tempList.add(list.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the picks fall back to the first item repeated up to three times,
                // stopping if even that cannot be read.
                for(int i=0;i<3;i++){
                    try {
                        tempList.add(list.get(0));
                    }catch (Exception t){
                        t.printStackTrace();
                        break;
                    }

                }
            }

        }else{
            tempList =new ArrayList<>(list);
        }

        return tempList;
    }
}
