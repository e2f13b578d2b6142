/*
 * Network data telling whether an institution exists and, if it does, its details;
 * institutionExists defaults to false.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class AnchorExistsData implements IData {

    public boolean institutionExists = false;
    public AnchorExistsInstitutionDto institutionDto;



}
