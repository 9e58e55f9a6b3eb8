/*
 * Checks EarthquakeRepository against quakes served by TestServer, each fetch being started by
 * ServerClient.obtain().isServerAvailable() before the queries are read back. The first test seeds
 * USGS and INGV quakes of varied age, magnitude and postal code and asserts each query's codes and
 * their order. It then serves a changed set and checks which rows are replaced, kept and removed.
 * The second test resets the database singleton, makes two threads race into
 * DataBaseRepository.Companion.getDatabase() and checks that they get one instance, then
 * round-trips dates through one DateConverter from four threads.
 */
package com.example.repository.manager;

import static com.jaldelix.magnitudo.TestServer.quake;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.TestServer;
import com.jaldelix.magnitudo.data.ServerClient;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarthquakeRepositoryTest {

    /**
     * Runs the query on an io scheduler thread, blocks for the list and joins the codes with
     * commas, so both membership and order are asserted.
     */
    private static String codes(Single<List<Terremoti>> query) {
        return query.subscribeOn(Schedulers.io()).blockingGet().stream().map(Terremoti::getCode).collect(Collectors.joining(","));
    }

    @Test
    public void storedEarthquakesAreReplacedFilteredSortedAndAged() throws Exception {
        EarthquakeRepository repository = EarthquakeRepository.getInstance();
        try (TestServer server = new TestServer(quake("u1", "USGS", 3.0, 1, "06046", 0),
                quake("u2", "USGS", 5.0, 30, "93555", 0), quake("u3", "USGS", 4.0, 48, "06046", 0),
                quake("i1", "INGV", 2.5, 120, "06046", 0), quake("i2", "INGV", 2.0, 240, "06046", 0),
                quake("i3", "INGV", 2.0, 2, "06046", 0), quake("old", "USGS", 6.0, 150 * 24, "06046", 0))) {
            assertTrue(ServerClient.obtain().isServerAvailable().blockingGet());
            // Newest first, by hours ago 1, 30 and 48; "old", at 150 days, is left out of the
            // list, though getEarthquakeByCode still finds it below.
            assertEquals("u1,u2,u3", codes(repository.getEarthquakesByType("USGS")));
            // Only i3, 2 hours old, is listed, while u3 at 48 hours stays in the USGS list; i1 at
            // 120 hours and i2 at 240 hours are left out.
            assertEquals("i3", codes(repository.getEarthquakesByType("INGV")));
            assertEquals("u1,i3,u2,u3", codes(repository.getAllEarthquakes()));
            // The week query returns a plain list, so Single.fromCallable wraps it for codes; i1
            // at 5 days is inside the week, i2 at 10 days is not.
            assertEquals("i3,i1", codes(Single.fromCallable(() -> repository.getWeekEarthquakesByType("INGV"))));
            assertEquals("u1,u3", codes(repository.getEarthquakesByTypeAndPostalCode("USGS", "06046")));
            // Magnitudes 3.0, 4.0 and 5.0 give u1, u3, u2; the descending query reverses them.
            assertEquals("u1,u3,u2", codes(repository.getEarthquakesByTypeSortedByMagnitudeAsc("USGS")));
            assertEquals("u2,u3,u1", codes(repository.getEarthquakesByTypeSortedByMagnitudeDesc("USGS")));
            assertEquals(6.0, repository.getEarthquakeByCode("old").subscribeOn(Schedulers.io()).blockingGet().getMagnitude(), 0.001);

            // the next fetch first removes rows 100 or more days old, then replaces u1 by its code
            server.earthquakes = "[" + quake("u1", "USGS", 3.5, 1, "06046", 0) + "]";
            assertTrue(ServerClient.obtain().isServerAvailable().blockingGet());
            assertEquals(3.5, repository.getEarthquakeByCode("u1").subscribeOn(Schedulers.io()).blockingGet().getMagnitude(), 0.001);
            // u2 and u3 are missing from the second response yet still stored, so a fetch does not
            // clear rows absent from it.
            assertEquals("u1,u2,u3", codes(repository.getEarthquakesByType("USGS")));
            repository.getEarthquakeByCode("old").subscribeOn(Schedulers.io()).test()
                    .awaitDone(5, TimeUnit.SECONDS).assertError(NullPointerException.class);
        }
    }

    @Test
    public void threadsOpeningTheDatabaseTogetherShareOneAndConvertDatesIntact() throws Exception {
        Field instance = DataBaseRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // as before the process's first query
        DataBaseRepository[] opened = new DataBaseRepository[2];
        Thread[] threads = new Thread[2];
        synchronized (DataBaseRepository.Companion) { // both threads find no database, then wait for the lock
            for (int i = 0; i < 2; i++) {
                int n = i;
                threads[n] = new Thread(() -> opened[n] = DataBaseRepository.Companion.getDatabase());
                threads[n].start();
            }
            // Spins until both threads are blocked on the Companion monitor held here, so each has
            // already found no instance before either may build one.
            for (Thread thread : threads) while (thread.getState() != Thread.State.BLOCKED) Thread.sleep(1);
        }
        for (Thread thread : threads) thread.join();
        // Once the lock is released both threads finish; a shared result shows that the second
        // rechecks under the lock instead of opening another database.
        assertSame(opened[0], opened[1]);

        // Queries on several threads share the DAO's one converter.
        DateConverter converter = new DateConverter();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<?>> runs = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Starts are 40,000,000,000 ms apart while each thread's 2000 steps of 3,600,123 ms
            // span about 7,200,000,000 ms, so the threads convert distinct dates, most with a
            // nonzero millisecond part that an inexact round trip would lose.
            long start = 1_600_000_000_000L + t * 40_000_000_000L;
            runs.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    Date date = new Date(start + i * 3_600_123L);
                    assertEquals(date, converter.toDate(converter.fromDate(date)));
                }
                return null;
            }));
        }
        // get rethrows a worker's assertion failure wrapped in an ExecutionException, which fails
        // the test.
        for (Future<?> run : runs) run.get();
        pool.shutdown();
    }
}
