package com.alnetix.game.gj.dto;

/**
 * 数据基类
 */
public abstract class Bean {
    
    /**
     * 根据指定的数据信息构建实体对象
     * @param value 指定的数据信息，格式一般为：value#value#value...
     */
    public abstract void build(String value);
    
}
