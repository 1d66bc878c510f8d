/*
 * Declares empty view, presenter and model roles for this publish screen. Each one only inherits
 * from IContract, so any screen-specific call would be added here.
 */
package com.zaldenia.uzan.fragment.contract;

import net.eldazo.lib.mvp.IContract;

/**
 * <p>Package: com.zaldenia.uzan.fragment.contract</p>
 * <p>Class: IPublishContextStyleContract.java</p>
 *
 */

public interface IPublishContextStyleContract {

    interface IPublishContextStyleView extends IContract.IFgView {

    }

    interface IPublishContextStylePresenter extends IContract.IFgPresenter {

    }

    interface IPublishContextStyleModel extends IContract.IModel {

    }
}
