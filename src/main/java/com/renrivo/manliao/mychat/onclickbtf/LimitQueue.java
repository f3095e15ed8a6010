package com.renrivo.manliao.mychat.onclickbtf;

import java.util.ArrayList;

/**
 * A queue that keeps at most limit entries: offering one more drops the oldest.
 */
public class LimitQueue<E> {
    private final int limit;
    private final ArrayList<E> list = new ArrayList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public void offer(E e) {
        if (list.size() >= limit) {
            list.remove(0);
        }
        list.add(e);
    }

    public ArrayList<E> getArrayList() {
        return list;
    }
}
