package app.core.feature.common.service

/**
 * The app's common feature service; FeatureServiceImpl implements it.
 */
interface FeatureService
