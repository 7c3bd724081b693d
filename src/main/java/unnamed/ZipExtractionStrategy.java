/*
 * Extraction strategy that hands both operations to ExtractionHelper, tagging extraction with
 * "zip" and zip-specific entry and result handlers.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class ZipExtractionStrategy implements ExtractionStrategy {

	@Override
	public final boolean performExtraction(ClassLoader dynamiteClassLoader, File dynamiteApk, File con, boolean dex1) {

		// Returns the boolean ExtractionHelper.extract reports; fresh handlers are made on each
		// call.
		return ExtractionHelper.extract(dynamiteClassLoader, dynamiteApk, con, dex1, new ZipEntryHandler(), "zip", new ZipResultHandler());

	}

	@Override
	public final void clearOldExtractions(ClassLoader dexOptionsGuy, Set<File> protector) {

		ExtractionHelper.clearExtractions(dexOptionsGuy, protector);

	}


}
