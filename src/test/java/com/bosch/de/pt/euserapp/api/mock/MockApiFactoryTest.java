/*
 * Checks that the mock API factory's user and plant APIs answer with canned data. Each call is
 * handed a fresh Result, and the test reads the answer back through await(). The plant token taken
 * from the plant list is reused for the overview and monthly calls.
 */
package com.bosch.de.pt.euserapp.api.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bosch.de.pt.euserapp.dtos.PlantOverviewDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.PlantListWrapperDto;
import com.bosch.de.pt.euserapp.models.Plant;
import com.bosch.de.pt.euserapp.models.User;
import com.bosch.de.pt.euserapp.testing.StubBackend.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MockApiFactoryTest {

    @Test
    public void mockApisAnswerThroughMockUtils() {
        MockApiFactory factory = new MockApiFactory();

        Result<PlantListWrapperDto> plants = new Result<>();
        factory.getUserApi().getPlants(plants, new User("P1"));
        // The token asserted here is the one the next two calls pass.
        assertEquals("PLANT-TOKEN-0001", plants.await().value.get().getPlantList().get(0).getPlantToken());

        Result<PlantOverviewDto> overview = new Result<>();
        factory.getPlantApi().getPlantOverviewByToken(overview, "PLANT-TOKEN-0001");
        assertEquals("Europe/Berlin", overview.await().value.get().getPlantTimezone());

        Result<LongerPeriodValuesWrapperDto> monthly = new Result<>();
        // The range runs from the epoch to now. Only the first monthly entry is checked, for
        // positive production.
        factory.getPlantApi().getMonthlyValues(monthly, new Date(0), new Date(), new Plant("PLANT-TOKEN-0001"));
        assertTrue(monthly.await().value.get().getPeriodValuesDtos().get(0).getProducedEnergy() > 0);
    }
}
