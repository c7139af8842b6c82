/*
 * Checks that a Dic on an enum and a DicBind on a field can be read back by reflection with the
 * values written here, and that an enum constant's text() returns its constructor argument. If
 * either annotation were not kept at run time, getAnnotation would return null and the next line
 * would throw NullPointerException.
 */
package com.callevex.common.anno;

import com.callevex.common.interfaces.IDic;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DicTest {

    @Dic(value = "性别", code = "gender", description = "用户性别")
    enum Gender implements IDic {
        MALE("男");

        private final String text;

        Gender(String text) {
            this.text = text;
        }

        @Override
        public String text() {
            return text;
        }
    }

    static class User {
        @DicBind(target = "gender", code = "userGender")
        private String gender;
    }

    @Test
    public void declarationsAreReadableAtRunTime() throws NoSuchFieldException {
        Dic dic = Gender.class.getAnnotation(Dic.class);
        assertEquals("性别", dic.value());
        assertEquals("gender", dic.code());
        assertEquals("用户性别", dic.description());

        // getDeclaredField also finds the private field.
        DicBind bind = User.class.getDeclaredField("gender").getAnnotation(DicBind.class);
        assertEquals("gender", bind.target());
        assertEquals("userGender", bind.code());

        // Read through the interface type so that text() is called through IDic.
        IDic item = Gender.MALE;
        assertEquals("男", item.text());
    }
}
