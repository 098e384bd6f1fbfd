// Stand-in for the Customer.io SDK (not served): the data centre region.
package io.customer.sdk.data.model

enum class Region { US, EU }
