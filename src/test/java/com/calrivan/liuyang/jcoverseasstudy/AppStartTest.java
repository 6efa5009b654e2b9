package com.calrivan.liuyang.jcoverseasstudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calrivan.liuyang.jcoverseasstudy.Base.MyApplication;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLitePalKeepsRows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getContext());

        collectionBean bean = new collectionBean();
        bean.setTag("42");
        bean.setContent("How long does a visa take?");
        bean.save();

        List<collectionBean> found = LitePal.where("tag= ?", "42").find(collectionBean.class);
        assertEquals(1, found.size());
        assertEquals("How long does a visa take?", found.get(0).getContent());
        LitePal.deleteAll(collectionBean.class, "Tag= ?", "42");
        assertTrue(LitePal.findAll(collectionBean.class).isEmpty());
    }
}
