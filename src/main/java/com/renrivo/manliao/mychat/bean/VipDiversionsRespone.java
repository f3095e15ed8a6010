package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of sign/broadcast: the lines scrolled on the VIP screen.
 */
public class VipDiversionsRespone {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
