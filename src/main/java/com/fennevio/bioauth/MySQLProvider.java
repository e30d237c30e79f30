/*
 * Reads keystroke feature definitions and per-quiz biometric samples for one course from MySQL
 * tables whose names all begin with the configured prefix, and writes validation results and
 * progress back to them. Every public method opens the connection lazily when it is still null,
 * then runs its queries through shared statement and result-set fields, so each query replaces the
 * handles left by the previous one. getBioData calls getQuizzes to build a comma-separated quiz id
 * list and splices it into an IN clause. getKeystrokeFeatures splices in the id list stored on the
 * feature set row in the same way. saveResult calls close once it has written its rows.
 */
package com.fennevio.bioauth;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONValue;

public class MySQLProvider extends Provider {    
private final String host;
private final String database;
private final String user;
private final String password;

/**
 * Prepended to every table name, so one database can hold several prefixed installations.
 */
private final String prefix;
/**
 * Course id that selects which quizzes are read and which validation and neighbor rows are
 * written.
 */
private final int course;
private final int featureSetID;

/**
 * JDBC handles shared by all methods; only the connection survives between calls in a usable way,
 * the others are overwritten by each new query.
 */
private Connection connect = null;
private Statement statement = null;
private PreparedStatement preparedStatement = null;
private ResultSet resultSet = null;

public MySQLProvider(String host, String database, String user, String password, String prefix, int course, int featureSetID) {
    this.host = host;
    this.database = database;
    this.user = user;
    this.password = password;
    this.prefix = prefix;
    this.course = course;
    this.featureSetID = featureSetID;
}

/**
 * The driver class is loaded by name before connecting, and the port is fixed at 3306. A missing
 * driver is only printed; a failed connection is thrown as an IllegalStateException.
 */
private void open() {     
    try {
        Class.forName("com.mysql.jdbc.Driver");
        connect = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
    } catch (ClassNotFoundException e) {
        e.printStackTrace();
    } catch (SQLException e) {
        throw new IllegalStateException(e);
    }
}

/**
 * Closes the result set, then the statement, then the connection; any exception while closing is
 * swallowed.
 */
private void close() {
    try {
        if (resultSet != null) {
            resultSet.close();
        }
        if (statement != null) {
            statement.close();
        }
        if (connect != null) {
            connect.close();
        }
    } catch (Exception e) {

    }
}

@Override
public List<KeystrokeFeature> getKeystrokeFeatures() {
    if(connect == null) {
        open();
    }
    // Stays null if a SQLException is caught below, so callers then receive null instead of a
    // list.
    List<KeystrokeFeature> sortedkeystrokefeatures = null;

    try {
        // Get the keystroke feature IDs
        preparedStatement = connect.prepareStatement("select * from " + prefix + "bioauth_feature_sets where id=?");
        preparedStatement.setInt(1, featureSetID);
        resultSet = preparedStatement.executeQuery();
        // A missing feature set raises IllegalArgumentException, which the SQLException handler
        // does not catch, so it reaches the caller.
        if (!resultSet.next()) {
            throw new IllegalArgumentException("No feature set with id " + featureSetID);
        }
        // A comma-separated id list such as "3,1,2"; it is used verbatim in the IN clause and
        // later defines the order of the result.
        String featureids = resultSet.getString("keystrokefeatures");
        
        // Get the keystroke feature details and create a map
        Map<Integer, KeystrokeFeature> keystrokefeatures = new HashMap<Integer, KeystrokeFeature>();
        preparedStatement = connect.prepareStatement("select * from " + prefix + "bioauth_keystroke_features where id in (" + featureids + ")");
        resultSet = preparedStatement.executeQuery();
        // Fallback links are only recorded here and resolved after every row is loaded, because a
        // fallback feature may come later in the result set.
        Map<Integer, Integer> fallbacks = new HashMap<Integer, Integer>();
        
        while (resultSet.next()) {
            fallbacks.put(resultSet.getInt("id"), resultSet.getInt("fallback"));
            KeystrokeFeature feature = new KeystrokeFeature(); 

            feature.type = resultSet.getInt("type");
            // Each group column holds comma-separated key names, split into arrays.
            feature.firstGroup = resultSet.getString("group1").split(",");
            feature.secondGroup = resultSet.getString("group2").split(",");
            feature.measure = resultSet.getInt("measure");
            feature.distance = resultSet.getInt("distance");

            keystrokefeatures.put(resultSet.getInt("id"), feature);
        }
        
        for (Map.Entry<Integer, Integer> e : fallbacks.entrySet()) {
            // If the fallback id is not among the loaded features (getInt yields 0 for SQL NULL),
            // get returns null and the feature has no parent.
            keystrokefeatures.get(e.getKey()).parent = keystrokefeatures.get(e.getValue());
        }
        
        // We want to add the keystroke features to a list in the same order as the IDs in featureids
        sortedkeystrokefeatures = new ArrayList<KeystrokeFeature>(keystrokefeatures.size());
        // Rebuilds the order of the stored list: for "3,1,2" the result is features 3, 1, 2; an id
        // with no row adds null, and an entry with spaces makes parseInt throw
        // NumberFormatException.
        for (String id : featureids.split(",")) {
            sortedkeystrokefeatures.add(keystrokefeatures.get(Integer.parseInt(id)));
        }
        
    } catch (SQLException e) {
        e.printStackTrace();
    }

    return sortedkeystrokefeatures;
}

@Override
public BioData getBioData() {
    if(connect == null) {
        open();
    }

    // Returned even after a caught SQLException, so it may be empty or only partly filled.
    BioData bioData = new BioData();

    try {
        String quizzes = getQuizzes();

        statement = connect.createStatement();
        resultSet = statement.executeQuery("select * from " + prefix + "bioauth_demo_biodata where quizid in " + "(" + quizzes + ")");

        while (resultSet.next()) {
            int userid = resultSet.getInt("userid");
            int quizid = resultSet.getInt("quizid");

            // The data column holds a JSON object with a "keystrokes" array and a "stylometry"
            // string; json-simple parses whole numbers as Long, which is why the press and release
            // times are cast to Long.
            Map jsondata = (Map) JSONValue.parse(resultSet.getString("data"));

            List<Map> jsonkeystrokes = (List<Map>) jsondata.get("keystrokes");
            for (Map jsonkeystroke : jsonkeystrokes) {
                Keystroke keystroke = new Keystroke((String)jsonkeystroke.get("keyname"), (Long)jsonkeystroke.get("timepress"), (Long)jsonkeystroke.get("timerelease"));
                // Keystrokes and stylometry are stored under the pair (userid, quizid), one row
                // per user and quiz.
                bioData.addKeystroke(userid, quizid, keystroke);
            }
            bioData.addStylometry(userid, quizid, (String) jsondata.get("stylometry"));
        }

    } catch (SQLException e) {
        e.printStackTrace();
    }

    return bioData;
}

/**
 * Builds the ids of the course's quizzes as a comma list, e.g. ids 4, 7, 9 give "4,7,9"; with no
 * rows or on a caught SQLException it returns an empty string.
 */
private String getQuizzes() {
    if(connect == null) {
        open();
    }
    StringBuilder csvBuilder = new StringBuilder();
    try {
        preparedStatement = connect.prepareStatement("select * from " + prefix + "quiz where course=?");
        preparedStatement.setInt(1, course);
        resultSet = preparedStatement.executeQuery();

        while (resultSet.next()) {
            csvBuilder.append(resultSet.getInt("id")).append(",");
        }

        if (csvBuilder.length() > 0) {
            // Drops the trailing comma left by the loop.
            csvBuilder.deleteCharAt(csvBuilder.length() - 1);
        }

    } catch (SQLException e) {
        e.printStackTrace();
    }

    return csvBuilder.toString();
}

@Override
public void saveResult(ClassificationResult result) {
    if(connect == null) {
        open();
    }

    try {
        // Marks every validation row of the course complete; timemodified gets the finish time, m
        // the index from the EER search, and FRR and FAR are stored as strings.
        preparedStatement = connect.prepareStatement("update " + prefix + "bioauth_quiz_validations set state = ?, timestart=?, timefinish=?, timemodified=?, m=?, frr = ?, far = ?, eer = ? " +
                                                     "where courseid = ?");
        preparedStatement.setInt(1, SSI.BIOAUTH_JOB_COMPLETE);
        preparedStatement.setLong(2, result.getTimeStart());
        preparedStatement.setLong(3, result.getTimeFinish());
        preparedStatement.setLong(4, result.getTimeFinish());
        preparedStatement.setInt(5, result.getEERM());
        preparedStatement.setString(6, result.getFRR());
        preparedStatement.setString(7, result.getFAR());
        preparedStatement.setDouble(8, result.getEER());
        preparedStatement.setInt(9, course);
        preparedStatement.executeUpdate();
        
        // For each user only their own samples are listed (getSamples(user, user)), and each
        // quiz's decision string is inserted, or replaces neighbors when the insert hits an
        // existing key.
        for (int user : result.getUsers()) {
            for (int quizid : result.getSamples(user, user)) {
                String decisions = result.getDecisions(user, user, quizid);

                preparedStatement = connect.prepareStatement("INSERT INTO " + prefix + "bioauth_quiz_neighbors(id, userid, courseid, quizid, neighbors) VALUES (default, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE neighbors=?");
                preparedStatement.setInt(1, user);
                preparedStatement.setInt(2, course);
                preparedStatement.setInt(3, quizid);
                preparedStatement.setString(4, decisions);
                preparedStatement.setString(5, decisions);
                preparedStatement.executeUpdate();
                // A new statement is prepared on every pass, so each one is closed here rather
                // than left to the shared close.
                preparedStatement.close();
            }
        }

        
    } catch (SQLException e) {
        e.printStackTrace();
    }
    // saveResult is the last provider call in SSI.run, so the connection is released here.
    close();
}

@Override
public void updateProgress(int percentComplete) {
    if(connect == null) {
        open();
    }

    try {
        // Writes the percentage to all validation rows of the course; a failure is only printed,
        // so progress reporting never stops the job.
        preparedStatement = connect.prepareStatement("update " + prefix + "bioauth_quiz_validations set percentjobcomplete = ? where courseid = ?");
        preparedStatement.setInt(1, percentComplete);
        preparedStatement.setInt(2, course);
        preparedStatement.executeUpdate();
    } catch (SQLException e) {
        e.printStackTrace();
    }
}

} // MySQLProvider
