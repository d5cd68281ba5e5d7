package com.dorrevia.agent.model.dict.to;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dorrevia.core.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.dorrevia.agent.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bundled region database, copied from the assets and read through greenDAO. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class SfRegionDaoTest {

    private static List<Long> ids(List<SfRegion> regions) {
        List<Long> ids = new ArrayList<>();
        for (SfRegion region : regions) {
            ids.add(region.getId());
        }
        return ids;
    }

    @Test
    public void readsProvincesCitiesAndDistrictsOfTheCopiedDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FileUtils.copyDbFromAssets(context, "agent.db");
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "agent.db");
        try {
            SfRegionDao dao = new DaoMaster(helper.getReadableDb()).newSession().getSfRegionDao();
            assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());

            List<SfRegion> provinces = dao.queryBuilder().where(SfRegionDao.Properties.Pid.eq(0)).list();
            assertTrue(ids(provinces).contains(320000L));

            List<SfRegion> cities = dao.queryBuilder().where(SfRegionDao.Properties.Pid.eq(320000)).list();
            assertTrue(ids(cities).contains(320300L));
            for (SfRegion city : cities) {
                assertEquals(320000L, city.getPid());
                assertTrue(city.getName().length() > 0);
            }

            List<SfRegion> districts = dao.queryBuilder().where(SfRegionDao.Properties.Pid.eq(320300)).list();
            assertTrue(ids(districts).contains(320301L));
        } finally {
            helper.close();
        }
    }
}
