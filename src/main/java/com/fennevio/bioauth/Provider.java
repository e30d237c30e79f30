/*
 * Abstract source and sink for the analysis: supplies feature definitions and biometric samples,
 * and receives progress and final results.
 */
package com.fennevio.bioauth;

import java.util.List;

public abstract class Provider {

public abstract List<KeystrokeFeature> getKeystrokeFeatures();

public abstract BioData getBioData();

public abstract void saveResult(ClassificationResult result);

public abstract void updateProgress(int percentComplete);


} // Provider
