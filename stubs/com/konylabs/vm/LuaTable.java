// Stand-in for the host runtime's script table: an array part (list) and a keyed part (map).
package com.konylabs.vm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LuaTable {
    public final List<Object> list;
    public final Map<Object, Object> map;

    public LuaTable(int arraySize, int hashSize) {
        list = new ArrayList<>(arraySize);
        map = new LinkedHashMap<>(hashSize);
    }

    public int arraySize() {
        return list.size();
    }

    public Object getTable(Object key) {
        Object value = map.get(key);
        return value == null ? LuaNil.nil : value;
    }

    public void setTable(Object key, Object value) {
        map.put(key, value);
    }
}
