/*
 * Keeps one static table of industry classes shared by the whole process and answers lookups
 * against it. initIndustryList stores the table, GetIndustryListFromSuperId returns the children
 * of a parent id, and GetIndustryName maps an id to its name. Both lookups give empty results
 * until initIndustryList has stored a non-null list, so it has to run first.
 */
package cn.jalmerel.bidding.bean.home;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

public class Industry implements Serializable {
    /**
     * 序列化ID
     */
    public static final long serialVersionUID = 18254976864534L;

    /**
     * 行业ID
     */
    public int BidIndustryClassId = 0;
    /**
     * 父行业ID
     */
    public int SuperBidIndustryClassId = 0;
    /**
     * 顺序
     */
    public int OrderId = 0;
    /**
     * 行业名称
     */
    public String IndustryClassName = "";
    /**
     * 图片ID
     */
    public int ImageId = 0;
    /**
     * initIndustryList stores the given list itself, not a copy, so later changes to that list
     * show up in every lookup; passing null restores the empty results.
     */
    private static ArrayList<Industry> _industryAllList;

    /**
     * Parses the first argument as id-parentId-order-name; for example, "12-3-5-Steel" gives id
     * 12, parent 3, order 5 and name Steel. Fewer than four parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric number part throws NumberFormatException.
     * A name containing a dash keeps only its text before that dash.
     */
    public Industry(Context context, String bidIndustryClassId, String superBidIndustryClassId) {
        // 格式: 行业ID-父行业ID-顺序-行业名称
        String[] data = bidIndustryClassId.split("-");

        this.BidIndustryClassId = Integer.parseInt(data[0]);
        this.SuperBidIndustryClassId = Integer.parseInt(data[1]);
        this.OrderId = Integer.parseInt(data[2]);
        this.IndustryClassName = data[3];

    }

    /**
     * Copies id, parent id, order and name only, so the copy's ImageId stays at 0.
     */
    public Industry(Industry industry) {
        this.BidIndustryClassId = industry.BidIndustryClassId;
        this.SuperBidIndustryClassId = industry.SuperBidIndustryClassId;
        this.OrderId = industry.OrderId;
        this.IndustryClassName = industry.IndustryClassName;
    }

    /**
     * 根据父ID获取下属分类
     */
    public static ArrayList<Industry> GetIndustryListFromSuperId(int id) {
        ArrayList<Industry> industryList = new ArrayList<Industry>();

        if (_industryAllList == null)
            return industryList;

        for (int i = 0; i < _industryAllList.size(); i++) {
            if (_industryAllList.get(i).SuperBidIndustryClassId == id) {
                // Returns copies, so a caller can change the items it gets back without altering
                // the shared table; the order follows the stored list.
                Industry item = new Industry(_industryAllList.get(i));
                industryList.add(item);
            }
        }
        return industryList;
    }

    /**
     * 根据行业ID获取行业名称
     */
    public static String GetIndustryName(int id) {
        if (_industryAllList == null)
            return "";

        for (int i = 0; i < _industryAllList.size(); i++) {
            // On duplicate ids, the first match in the stored list wins.
            if (_industryAllList.get(i).BidIndustryClassId == id) {
                return _industryAllList.get(i).IndustryClassName;
            }
        }
        return "";
    }

    /**
     * 初始化数据
     */
    public static void initIndustryList(ArrayList<Industry> industryList) {
        _industryAllList = industryList;
    }
}
