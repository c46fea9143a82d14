package cn.jalmerel.bidding.bean.home;

/**
 * One product class of a supplier shop (id and name), used as a product filter. Id 0 stands for
 * "全部".
 */
public class ClazzCountDataBean {
    private Integer id;
    private String name;

    public ClazzCountDataBean(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
