package com.vallatia.ikilagu;

/**
 * One song of the list: its number id_ (1..20) and its title, as DetailActivity reads them.
 */
public class DataModel {
    public int id_;
    public String name;

    public DataModel(int id_, String name) {
        this.id_ = id_;
        this.name = name;
    }
}
