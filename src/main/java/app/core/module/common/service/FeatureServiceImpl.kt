/*
 * Implements FeatureService with an empty body and adds no members.
 */
package app.core.module.common.service

import app.core.feature.common.service.FeatureService

class FeatureServiceImpl : FeatureService
