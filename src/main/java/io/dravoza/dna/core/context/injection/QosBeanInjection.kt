/*
 * Assembles the bean set for QoS-tester sessions by running the registration helpers in sequence.
 * It ends with a QoS analytics reporter built on whichever QosModule is in the store.
 */
package io.dravoza.dna.core.context.injection

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.registerSessionInformationBean
import io.dravoza.dna.core.context.bean.BeanStore
import io.dravoza.dna.core.context.config.DnaConfiguration
import io.dravoza.dna.core.media.QosAnalyticsReporter

fun registerQosTesterBeans(
    beanStore: BeanStore,
    dnaConfiguration: DnaConfiguration
) {
    registerErrorFunnelBean(beanStore, dnaConfiguration)
    registerSessionInformationBean(beanStore, dnaConfiguration)
    registerCpuObserver(beanStore, dnaConfiguration)
    registerVpnBean(beanStore, dnaConfiguration)
    registerNetworkBean(beanStore)
    registerSystemBean(beanStore)
    registerMediaBeans(beanStore, dnaConfiguration)
    registerAnalyticsBeans(beanStore, dnaConfiguration)
    // Must come after registerMediaBeans, which registers a DefaultQosModule when none was
    // supplied, so the getBean below finds a module.
    registerQosReporterBean(beanStore, dnaConfiguration)
}

internal fun registerQosReporterBean(beanStore: BeanStore, dnaConfiguration: DnaConfiguration) {
    val qosModule = beanStore.getBean(QosModule::class.java)

    QosAnalyticsReporter(qosModule, dnaConfiguration.isQosTester).also { beanStore.registerBean(it) }
}
