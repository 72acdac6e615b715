/*
 * Holds one dated entry as a Sugar ORM row: year, month and day kept as separate ints, plus a
 * title, an end time, a type and a type id. It can be built empty or filled from a JSON object,
 * and its type decides which screen lists it, since the home list queries type 0 and the collect
 * list type 1.
 */
package com.gallera.app.bean;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import org.json.JSONObject;

public class RecordData extends SugarRecord {

    int m_nYear;
    int m_nMonth;
    int m_nDay;
    /**
     * Declared unique, so no two stored rows can hold the same title.
     */
    @Unique
    String m_strTitle;
    /**
     * Starts as an empty string, unlike the other string fields, which stay null until set.
     */
    String endTime = "";
    String m_strType;
    String m_strTypeId;

    public RecordData(){

    }
    /**
     * A null object leaves every field at its default; missing keys read as an empty title and
     * zero for year, month and day, and type, type id and end time are never taken from the JSON.
     */
    public RecordData(JSONObject object){
        if(object != null){
            m_strTitle = object.optString("m_strTitle");
            m_nYear = object.optInt("m_nYear");
            m_nMonth = object.optInt("m_nMonth");
            m_nDay = object.optInt("m_nDay");
        }
    }

    public int getYear() {
        return m_nYear;
    }

    public void setYear(int m_nYear) {
        this.m_nYear = m_nYear;
    }

    public int getMonth() {
        return m_nMonth;
    }

    public void setMonth(int m_nMonth) {
        this.m_nMonth = m_nMonth;
    }

    public int getDay() {
        return m_nDay;
    }

    public void setDay(int m_nDay) {
        this.m_nDay = m_nDay;
    }

    public String getTitle() {
        return m_strTitle;
    }

    public void setTitle(String strDes) {
        this.m_strTitle = strDes;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return m_strType;
    }

    public void setType(String m_strType) {
        this.m_strType = m_strType;
    }

    public String getTypeId() {
        return m_strTypeId;
    }

    public void setTypeId(String m_strTypeId) {
        this.m_strTypeId = m_strTypeId;
    }
}
