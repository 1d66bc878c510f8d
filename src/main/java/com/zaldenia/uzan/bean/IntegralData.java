/*
 * Holds three float values with plain getters and setters. A float keeps only about seven
 * significant digits, so large whole values lose precision; for example, 16777217 is stored as
 * 16777216.
 */
package com.zaldenia.uzan.bean;

public class IntegralData {

    /**
     * scoring : 用户当前积分
     * frozenScoring : 用户冻结积分
     * predictorIntegral : 参与预测的积分
     */

    private float scoring;
    private float frozenScoring;
    private float predictorIntegral;

    public float getScoring() {
        return scoring;
    }

    public void setScoring(float scoring) {
        this.scoring = scoring;
    }

    public float getFrozenScoring() {
        return frozenScoring;
    }

    public void setFrozenScoring(float frozenScoring) {
        this.frozenScoring = frozenScoring;
    }

    public float getPredictorIntegral() {
        return predictorIntegral;
    }

    public void setPredictorIntegral(float predictorIntegral) {
        this.predictorIntegral = predictorIntegral;
    }
}
