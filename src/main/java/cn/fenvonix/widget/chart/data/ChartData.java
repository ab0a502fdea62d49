package cn.fenvonix.widget.chart.data;

import java.util.List;

/**
 * Common holder of a list of per-item values for renderers.
 */
public interface ChartData<T> {

    /**
     * 获取各个点的数据
     * @return
     */
    List<T> getValue();

    /**
     * 设置各个点的数据
     * @param value
     */
    void setValue(List<T> value);
}
