/*
 * Plain holder pairing a name with a float weight; the fields are public and mutable, and it has
 * getters but no setters.
 */
package app.bidding.model;

/**
 * 名称与权重
 */
public class NameWeight {
    public String name;
    public float weight;

    public NameWeight(String name, float weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public float getWeight() {
        return weight;
    }

}
