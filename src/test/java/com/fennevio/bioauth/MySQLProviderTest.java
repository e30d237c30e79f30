/*
 * Loads the schema and example course into the local database, runs SSI.main on course 2 twice,
 * and after each run checks the validation row and the stored neighbour decisions. The second pass
 * checks that a rerun leaves the same rows and does not add to them.
 */
package com.fennevio.bioauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

// Job 1 against the MariaDB database, user and password "bioauth" on 127.0.0.1 (.ci/run makes them).
public class MySQLProviderTest {

@Test
public void mainValidatesTheExampleCourseAndARerunReplacesItsNeighbors() throws Exception {
    try (Connection connect = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/bioauth?allowMultiQueries=true", "bioauth", "bioauth");
         Statement statement = connect.createStatement()) {
        // allowMultiQueries in the URL lets one execute run both concatenated scripts.
        statement.execute(Files.readString(Path.of("src/main/resources/schema.sql")) + Files.readString(Path.of("example.sql")));
        for (int run = 0; run < 2; run++) {
            SSI.main(new String[] {"127.0.0.1", "bioauth", "bioauth", "bioauth", "mdl_", "2", "1", "3", "2", "1.0"});

            ResultSet row = statement.executeQuery("select * from mdl_bioauth_quiz_validations where courseid = 2");
            assertTrue(row.next());
            assertEquals(5, row.getInt("state"));
            assertEquals(100, row.getInt("percentjobcomplete"));
            // These checks expect k = 3: m lies in 1..3 and frr and far each hold three values.
            assertTrue(row.getInt("m") >= 1 && row.getInt("m") <= 3);
            assertEquals(3, row.getString("frr").split(",").length);
            assertEquals(3, row.getString("far").split(",").length);
            assertTrue(row.getDouble("eer") >= 0 && row.getDouble("eer") <= 1);
            assertTrue(row.getLong("timefinish") >= row.getLong("timestart") && row.getLong("timestart") > 0);

            ResultSet neighbors = statement.executeQuery("select group_concat(userid, ':', quizid, '=', neighbors order by userid, quizid) from mdl_bioauth_quiz_neighbors where courseid = 2");
            neighbors.next();
            // Each of the nine samples (users 101 to 103, quizzes 11 to 13) stores two decisions,
            // one per other sample of its user, each in 0..3; ",?" allows the separator that
            // group_concat adds.
            assertTrue(neighbors.getString(1), neighbors.getString(1).matches("((101|102|103):(11|12|13)=[0-3],[0-3],?){9}"));
            // Nine rows and nine distinct samples across all courses show the rerun replaced its
            // neighbours instead of appending.
            neighbors = statement.executeQuery("select count(*), count(distinct userid, quizid) from mdl_bioauth_quiz_neighbors");
            neighbors.next();
            assertEquals(9, neighbors.getInt(1));
            assertEquals(9, neighbors.getInt(2));
        }
    }
}

} // MySQLProviderTest
