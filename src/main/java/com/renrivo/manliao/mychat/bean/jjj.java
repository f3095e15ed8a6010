package com.renrivo.manliao.mychat.bean;

/**
 * Answer of the "/123" test request. age is a String because it goes straight to setText.
 */
public class jjj {
    private String age;

    public String getAge() {
        return age;
    }
}
