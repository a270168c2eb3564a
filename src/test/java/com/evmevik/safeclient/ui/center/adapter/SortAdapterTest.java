package com.evmevik.safeclient.ui.center.adapter;

import static org.junit.Assert.assertEquals;

import com.evmevik.safeclient.model.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortAdapterTest {

    private static CityInfo.Citys city(String name, String letter) {
        CityInfo.Citys c = new CityInfo.Citys();
        c.setCity_name(name);
        c.setSortLetter(letter);
        return c;
    }

    @Test
    public void sideBarLetterJumpsToTheFirstCityOfThatLetter() {
        List<CityInfo.Citys> list = new ArrayList<>();
        list.add(city("北京", "B"));
        list.add(city("保定", "B"));
        list.add(city("长沙", "C"));
        list.add(city("成都", "C"));
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), list);
        assertEquals(0, adapter.getPositionBySelection('B'));
        assertEquals(2, adapter.getPositionBySelection('C'));
        assertEquals(-1, adapter.getPositionBySelection('Z'));
    }
}
