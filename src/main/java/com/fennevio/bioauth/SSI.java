/*
 * Runs the whole analysis from the command line: builds a MySQL provider from ten positional
 * arguments, loads features and biodata, builds and normalizes a keystroke feature space,
 * validates it with a DichotomyClassifier, and saves the result.
 */
package com.fennevio.bioauth;

import java.util.List;

public class SSI {

/**
 * State value written to the validation rows when a job has finished.
 */
public static final int BIOAUTH_JOB_COMPLETE = 5;

public static void run(Provider provider, int knn, int minKeyFrequency, double decisionErrorRatio){
    // Get the feature set from the provider
    List<KeystrokeFeature> keystrokeFeatures = provider.getKeystrokeFeatures();

    // Get the features for each user, for each quiz
    BioData bioData = provider.getBioData();

    // The provider is passed in so feature-space building can report progress; normalizing must
    // happen before validation so distances use scaled features.
    FeatureSpace keystrokeFeatureSpace = bioData.createKeystrokeFeatureSpace(provider, keystrokeFeatures, minKeyFrequency);
    keystrokeFeatureSpace.normalize();
    DichotomyClassifier classifier = new DichotomyClassifier(knn);

    ClassificationResult result = classifier.validate(provider, keystrokeFeatureSpace, decisionErrorRatio);

    provider.saveResult(result);
}


/**
 * Arguments in order: host, database, user, password, prefix, course, featureSetID, knn,
 * minKeyFrequency, decisionErrorRatio; fewer than ten throw ArrayIndexOutOfBoundsException.
 */
public static void main(String[] args) {
    String host = args[0];
    String database = args[1];
    String user = args[2];
    String password = args[3];
    String prefix = args[4];

    int course = Integer.parseInt(args[5]);
    int featureSetID = Integer.parseInt(args[6]);
    int knn = Integer.parseInt(args[7]);
    int minKeyFrequency = Integer.parseInt(args[8]);
    double decisionErrorRatio = Double.parseDouble(args[9]);

    Provider provider = new MySQLProvider(host, database, user, password, prefix, course, featureSetID);

    run(provider, knn, minKeyFrequency, decisionErrorRatio);
}

} // SSI
