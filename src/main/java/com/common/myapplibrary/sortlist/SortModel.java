package com.common.myapplibrary.sortlist;

/**
 * One row of the sorted city list: the name, its pinyin and the letter it is grouped under.
 */
public class SortModel {
    private String name;
    private String pingyin;
    /**
     * Must be non-empty: SortAdapter reads its first char for every row it shows.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPingyin(String pingyin) {
        this.pingyin = pingyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
